package com.base.commons;

import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.base.ui.R;
import com.pelvivel.base.ui.view.CommonTitleLayout;

/**
 * Screen whose layout holds a CommonTitleLayout. After setContentView, initTitle finds the bar and
 * sets its title and listener; the other calls need initTitle first.
 */
public class CommonTitleActivity extends BaseActivity {
    private CommonTitleLayout titleLayout;

    public void initTitle(String title, CommonTitleLayout.TitleActionListener listener) {
        titleLayout = findTitleLayout(findViewById(android.R.id.content));
        titleLayout.setTitle(title);
        titleLayout.setActionListener(listener);
    }

    public void setTitleText(String title) {
        titleLayout.setTitle(title);
    }

    /**
     * 0 hides the menu icon.
     */
    public void setMenuIcon(int res) {
        titleLayout.setMenuIcon(res);
    }

    /**
     * The menu icon, as an anchor for popup menus.
     */
    public View getMenuView() {
        return titleLayout.findViewById(R.id.menu_icon);
    }

    private static CommonTitleLayout findTitleLayout(View view) {
        if (view instanceof CommonTitleLayout) {
            return (CommonTitleLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonTitleLayout found = findTitleLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
