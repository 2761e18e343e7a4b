/*
 * Stores the index of the tapped dialog item in the adapter's playerChoice, which OpenFileTask's
 * action 2 reads: 0 selects the built-in player and 1 an external app.
 */
package com.velmetor.cleaner.media;

import android.content.DialogInterface;

final class ChoiceListener implements DialogInterface.OnClickListener
{
    final PrivateMediaAdapter owner;

    ChoiceListener (final PrivateMediaAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.owner.playerChoice = which;
    }
}
