// Stand-in for the hjm BottomTabBar library's BottomTabBar (not a copy of it), written for this project.
// A content area above a row of tabs (icon over title); tapping a tab shows its fragment, created
// once and kept with add/show/hide. The first tab added is selected.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub offers only init, tab padding, colours and addTabItem, whereas the library also has
 * options such as image and font size, a divider switch and a tab-change listener.
 */
public class BottomTabBar extends LinearLayout {

    private final FrameLayout content;
    private final LinearLayout tabRow;
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    private FragmentManager manager;
    private float paddingTop = 8;
    private float paddingMiddle = 2;
    private float paddingBottom = 8;
    private int selectedColor = 0xFF626262;
    private int unselectedColor = 0xFFF7F7F7;
    private int currentIndex = -1;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BottomTabBar init(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    public BottomTabBar setTabPadding(float top, float middle, float bottom) {
        paddingTop = top;
        paddingMiddle = middle;
        paddingBottom = bottom;
        return this;
    }

    public BottomTabBar setChangeColor(int selectColor, int unSelectColor) {
        selectedColor = selectColor;
        unselectedColor = unSelectColor;
        return this;
    }

    public BottomTabBar addTabItem(String name, int drawableRes, Class<? extends Fragment> fragmentClass) {
        final int index = fragmentClasses.size();
        fragmentClasses.add(fragmentClass);
        fragments.add(null);

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.setPadding(0, dp(paddingTop), 0, dp(paddingBottom));

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(getContext());
        title.setText(name);
        title.setTextColor(unselectedColor);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(paddingMiddle);
        tab.addView(title, titleParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (currentIndex < 0) {
            selectTab(index);
        }
        return this;
    }

    private void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments.get(currentIndex));
        }
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            try {
                fragment = fragmentClasses.get(index).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + fragmentClasses.get(index), e);
            }
            fragments.set(index, fragment);
            transaction.add(content.getId(), fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        currentIndex = index;

        for (int i = 0; i < tabRow.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabRow.getChildAt(i);
            tab.setSelected(i == index);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? selectedColor : unselectedColor);
        }
    }
}
