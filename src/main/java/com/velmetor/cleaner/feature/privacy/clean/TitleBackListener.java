/*
 * Listens to the title bar of the privacy-clean screen: back finishes the activity, and any other
 * title action does nothing.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBackListener implements CommonTitleLayout.TitleActionListener {

	final PrivacyCleanActivity activity;
	
	TitleBackListener(PrivacyCleanActivity act) {
		activity = act;
	}
	
	@Override
	public final void onBack() {
		activity.finish();
	}

	@Override
	public final void onAction(CommonTitleLayout.TitleAction action) {
	}

}
