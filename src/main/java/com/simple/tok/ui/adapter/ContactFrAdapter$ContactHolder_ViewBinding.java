/*
 * Looks up the contact row's name text and invite button by id, typed to the holder's declared
 * classes, and stores them in the holder; unbind clears both fields, and a second unbind throws
 * IllegalStateException because the stored holder was set to null on the first call.
 */
package com.simple.tok.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ContactFrAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactFrAdapter.ContactHolder target;

  @UiThread
  public ContactFrAdapter$ContactHolder_ViewBinding(ContactFrAdapter.ContactHolder target,
                                                    View source) {
    this.target = target;

    target.contactName = Utils.findRequiredViewAsType( source, R.id.contact_name, "field 'contactName'",
                                    AppCompatTextView.class );
    target.inviteContactBtn = Utils.findRequiredViewAsType( source, R.id.invite_contact_btn, "field 'inviteContactBtn'",
                                         Button.class );
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFrAdapter.ContactHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.contactName = null;
    target.inviteContactBtn = null;
  }
}
