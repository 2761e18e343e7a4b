/*
 * Connects the throttled invalidator to the controller, turning each permitted request into an
 * invalidate of the controller's view.
 */
package com.pelvivel.base.ui.ripple;

final class ViewInvalidator extends ThrottledInvalidator {
    final RippleController owner;

    ViewInvalidator(RippleController rippleController) {
        super();
        owner = rippleController;
    }

    @Override
    protected final void onInvalidate() {
        super.onInvalidate();
        owner.view.invalidate();
    }
}
