/*
 * Hands adapter clicks to MenuPresenter.openItem by unboxing the click parameter as an Integer, so
 * a null or non-Integer parameter throws.
 */
package com.velmetor.cleaner.feature.main.menu;

final class MenuItemClickListener implements BaseMenuAdapter.MenuAdapterCallback {
    final MenuPresenter presenter;
    MenuItemClickListener(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(Object param) {
        presenter.openItem(((Integer) param).intValue());
    }
}
