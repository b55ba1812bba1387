#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) as a process, launches the app from StartActivity under
# Robolectric through the proxy setting (run/AppRun), prints the first screen it settles on and
# where its screenshot is, then stops the server.   Usage: bash scripts/run-app.sh
# (PORT and BUILD_DIR may be set; Maven's log goes to $BUILD_DIR/app-run.log)
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8089}
build=${BUILD_DIR:-$PWD/target}
mvn -q test-compile dependency:build-classpath -Dbuild.dir="$build" -Dmdep.outputFile="$build/run-classpath.txt"
java -cp "$build/test-classes:$(cat "$build/run-classpath.txt")" stub.server.StandInServer "$port" &
server=$!
trap 'kill $server' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do kill -0 $server; sleep 0.2; done
proxy="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$port"
mvn -q surefire:test -Dbuild.dir="$build" -Dtest=AppRun -Dmaven.test.redirectTestOutputToFile=true \
  -Drun.args="$proxy -Drun.screenshot=$build/app-run.png" >"$build/app-run.log" 2>&1 || { tail -40 "$build/app-run.log"; exit 1; }
grep '^\[app-run\]' "$build/surefire-reports/com.seltevel.lcb.decemberthree.run.AppRun-output.txt"
