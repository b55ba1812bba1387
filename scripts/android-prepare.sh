#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# and links the app's resources with Debian's aapt (generating R for the app and every AAR package).
# Usage: android-prepare.sh main|test [build directory]   (run from the project root by exec-maven-plugin)
set -euo pipefail
phase=$1
target=${2:-target}
framework=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
if [ "$phase" = test ]; then out=$target/test-classes; else out=$target/classes; fi
mkdir -p "$out" "$target/aar-unpacked"
for aar in "$target/aars/$phase"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  # test scope lists the compile AARs again: those are done
  if [ "$phase" = test ] && [ -e "$target/aars/main/$name.aar" ]; then continue; fi
  dir=$target/aar-unpacked/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? = 11 ]; fi
  done
done
[ "$phase" = test ] && exit 0

res_args=(-S src/main/res)
packages=()
for dir in "$target"/aar-unpacked/*; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$target/generated-sources/r" "$target/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/aapt/resources.ap_"
