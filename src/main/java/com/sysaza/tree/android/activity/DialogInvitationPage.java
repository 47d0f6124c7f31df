/*
 * A dialog with no title that cannot be cancelled. Its yes button closes it and starts
 * InvitationPage's YourAsyncTaskInvitation; its no button only closes it.
 */
package com.sysaza.tree.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class DialogInvitationPage extends Dialog implements
        android.view.View.OnClickListener {
    Button yesButton, cancel;
    Context mcontext;
   InvitationPage invitationPage;
    public DialogInvitationPage(Context context, String message) {
        super(context);
       mcontext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside the dialog do not close it, so only the two buttons can
        // dismiss it.
        setCancelable(false);
        setContentView(R.layout.dialog_invitation);
invitationPage =new InvitationPage();
        yesButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
        cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);

        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                try {
                    // Any exception from creating or starting the task is printed and dropped; by
                    // then the dialog is already dismissed.
                    invitationPage.new YourAsyncTaskInvitation().execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both buttons have their own listeners, so this method receives no clicks from them.
     */
    public void onClick(View v) {

    }
}
