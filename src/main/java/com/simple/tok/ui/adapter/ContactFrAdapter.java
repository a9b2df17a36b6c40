/*
 * Shows one mixed list of title rows, app-user friend rows, phone-contact rows and placeholder
 * rows in a RecyclerView, choosing the row kind from each item's view-type string. The list passed
 * in is held and edited in place: refreshFriends and mergeFriends fold a fetched friend list into
 * it, dropping phone contacts whose number matches an incoming friend's mobile, and removeItem
 * deletes a row; each then redraws everything with notifyDataSetChanged. Contact rows send an SMS
 * invite and remember the number for the adapter's lifetime, while friend rows open a profile or
 * pass add-button taps to the listener.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.bean.Contact;
import com.simple.tok.bean.ContactFather;
import com.simple.tok.bean.ContactFriend;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.OnItemChildClickListener;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContactFrAdapter extends RecyclerView.Adapter {

  /**
   * Backing list; the caller's reference is stored, so edits made here also show in the caller's
   * list.
   */
  private List<ContactFather> contacts;
  private LayoutInflater      inflater;
  private Context             context;

  /**
   * Integer codes handed to RecyclerView for the four row kinds; noneType has no layout of its own
   * and is drawn with the friend layout.
   */
  private int titleType   = 0;
  private int normalType  = 1;
  private int contactType = 2;
  private int noneType = 3;

  private OnItemChildClickListener listener;

  /**
   * Numbers invited during this adapter's lifetime, so a recycled contact row shows the invited
   * label instead of its layout text.
   */
  private Set<String> invitedNumbers = new HashSet<>();

  public ContactFrAdapter(Context context, List<ContactFather> contacts, OnItemChildClickListener listener) {
    this.context = context;
    this.contacts = contacts;
    inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  /**
   * Pairs each incoming friend that has an id and view type "normal" with the first "contact" row
   * whose number equals the friend's mobile. For example, a friend with mobile 555 and contact
   * rows 555 and 777 yields just the 555 contact.
   */
  private List<Contact> findMatchingContacts( List<ContactFriend> list ) {

    List<Contact> matchingContacts = new ArrayList<>();
    for ( int i = 0; i < list.size(); i++ ) {
      ContactFriend friend = list.get( i );

      for ( int j = 0; j < contacts.size(); j++ ) {
        ContactFather contact = contacts.get( j );

        if ( !TextUtils.isEmpty( friend.get_id() ) ) {

          if ( friend.getViewType()
                     .equals( "normal" )
               && contact.getViewType()
                         .equals( "contact" ) ) {
            if ( ( (Contact) contact ).getContactNum()
                                      .equals( friend.getMobile() ) ) {
              matchingContacts.add( (Contact) contact );
              break;
            }

          }
        }
      }
    }
    return matchingContacts;
  }

  /**
   * Swaps in a new backing list and redraws; later edits apply to the new list.
   */
  public void replaceData(List<ContactFather> contacts) {
    this.contacts = contacts;
    notifyDataSetChanged();
  }

  /**
   * Returns the row as a friend only when its type is "normal", ignoring case; any other row gives
   * null.
   */
  public ContactFriend getFriend(int position){
    ContactFather contactFather = contacts.get( position );
    if(contactFather.getViewType().equalsIgnoreCase( "normal" )){
      return (ContactFriend)contactFather;
    }
    return null;
  }

  public void removeItem(int position){
    contacts.remove( position );
    notifyDataSetChanged();
  }

  /**
   * Replaces all friend and placeholder rows with the fetched friends. Matching contacts are
   * collected before existing friends and the current user are dropped from list, so even those
   * still hide the phone contact with the same number. list is edited in place, and contacts must
   * keep at least one row, normally the title, since friends are inserted at index 1.
   */
  public void refreshFriends(List<ContactFriend> list) {
    List<Contact> contactList = findMatchingContacts( list );

    for (Iterator<ContactFriend> it1 = list.iterator(); it1.hasNext();){
      ContactFriend friend = it1.next();
      if(friend.isIs_friend() || friend.get_id().equals( InfoDetail._id )){
        it1.remove();
      }
    }


    for ( Iterator<ContactFather> it = contacts.iterator(); it.hasNext(); ) {
      ContactFather father = it.next();
      if ( father.getViewType()
                 .equals( "normal" )|| father.getViewType()
                 .equals( "none" )) {
        it.remove();
      }

    }

    contacts.removeAll( contactList );
    contacts.addAll( 1, list );
    notifyDataSetChanged();
  }

  /**
   * Adds fetched friends to those already shown instead of replacing them; if filtering leaves
   * list empty, the rows, including the placeholder, stay untouched.
   */
  public void mergeFriends(List<ContactFriend> list){

    List<Contact> contactList = findMatchingContacts( list );

    for (Iterator<ContactFriend> it1 = list.iterator(); it1.hasNext();){
      ContactFriend friend = it1.next();
      if(friend.isIs_friend() || friend.get_id().equals( InfoDetail._id )){
        it1.remove();
      }
    }

    if(list.size() >0 ){
      // Only the first "none" placeholder row is removed.
      for ( Iterator<ContactFather> it = contacts.iterator(); it.hasNext(); ) {
        ContactFather father = it.next();
        if (father.getViewType()
                  .equals( "none" )) {
          it.remove();
          break;
        }

      }

      // insertion point: position of the last friend row, or 1 when there is none
      int index = 0;
      for ( int i = 0; i < contacts.size(); i++ ) {
        ContactFather contactFather = contacts.get( i );
        if(contactFather.getViewType().equals( "normal" )){
          index = i;
        }
      }

      // With no friend row found after the first position, insertion starts at 1, just after the
      // first row.
      if(index == 0){
        index = 1;
      }

      for ( int i = 0; i < list.size(); i++ ) {
        ContactFriend contactFriend = list.get( i );
        // Friends whose id already has a row are skipped, so repeated merges do not duplicate
        // them; index advances only on insertion to keep new friends in their incoming order.
        if(!containsFriend( contactFriend )) {
          contacts.add( index, contactFriend );
          index ++;
        }

      }
      contacts.removeAll( contactList );
      notifyDataSetChanged();
    }

  }

  @Override
  public int getItemViewType(int position) {
    // Maps the type string to a code; for example "contact" gives 2, while an unknown string
    // leaves -1 and the second switch falls through to normalType.
    int viewType = -1;
    switch ( contacts.get( position )
                     .getViewType() ) {
    case "title":
      viewType = titleType;
      break;
    case "normal":
      viewType = normalType;
      break;
    case "contact":
      viewType = contactType;
      break;
    case "none":
      viewType = noneType;
      break;
    }

    switch ( viewType ) {
    case 0:
      return titleType;
    case 1:
      return normalType;
    case 2:
      return contactType;
    case 3:
      return noneType;
    }

    return normalType;
  }

  /**
   * Title rows get their own holder, contact rows the invite layout, and both friend and
   * placeholder rows the friend layout.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if ( viewType == titleType ) {
      View view = inflater.inflate( R.layout.item_friend_title, viewGroup, false );
      return new TitleHolder( view );
    } else if ( viewType == contactType ) {
      View view = inflater.inflate( R.layout.item_friend_contact, viewGroup, false );
      return new ContactHolder( view );
    } else if ( viewType == normalType ) {
      View view = inflater.inflate( R.layout.item_friend_contact_use_app, viewGroup, false );
      return new ContactFriendHolder( view );
    }

    View view = inflater.inflate( R.layout.item_friend_contact_use_app, viewGroup, false );
    return new ContactFriendHolder( view );
  }

  /**
   * True when a "normal" row already carries the friend's id; a friend with an empty id or another
   * view type is never reported as present.
   */
  private boolean containsFriend( ContactFriend contactFriend ) {

    for ( ContactFather father : contacts ) {
      if ( !TextUtils.isEmpty( contactFriend.get_id() ) ) {
        if ( contactFriend.getViewType()
                          .equals( "normal" )
             && ( father.getViewType()
                        .equals( "normal" ) ) ) {
          if ( ( (ContactFriend) father ).get_id()
                                         .equals( contactFriend.get_id() ) ) {
            return true;
          }

        }
      }

    }

    return false;
  }

  /**
   * Dispatches on the holder class chosen in onCreateViewHolder, so a placeholder row is bound as
   * a friend row.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if ( viewHolder instanceof TitleHolder ) {
      bindTitle( (TitleHolder) viewHolder, position );
    } else if ( viewHolder instanceof ContactHolder ) {
      bindContact( (ContactHolder) viewHolder, position );
    } else if ( viewHolder instanceof ContactFriendHolder ) {
      bindFriend( (ContactFriendHolder) viewHolder, position );
    }
  }

  @Override
  public int getItemCount() {
    return contacts.size();
  }

  /**
   * Title rows must be ContactFriend objects; their nick name holds the heading text.
   */
  private void bindTitle(TitleHolder holder, int position) {
    ContactFriend contactFriend = (ContactFriend) contacts.get( position );
    holder.titleText.setText( contactFriend.getNick_name() );
  }

  private void bindContact(final ContactHolder holder, int position) {
    final        Contact    contact = (Contact) contacts.get( position );
    holder.contactName.setText( contact.getContactName() );
    if ( invitedNumbers.contains( contact.getContactNum() ) ) {
      holder.inviteContactBtn.setText( R.string.have_invited );
    } else {
      holder.inviteContactBtn.setText( holder.inviteText );
    }
    // A tap opens the SMS composer, records the number and changes the label at once, so the row
    // shows the invited state without a data-change notification.
    holder.inviteContactBtn.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendInvite( contact.getContactNum() );
        invitedNumbers.add( contact.getContactNum() );
        holder.inviteContactBtn.setText( R.string.have_invited );
      }
    } );

  }

  private void openProfile(String id) {
    NewPersonalDetailsActivity.start( context, id );
  }

  /**
   * position is captured for the add button, so the listener gets the index as of the last bind;
   * the edit methods call notifyDataSetChanged, which rebinds rows and refreshes it.
   */
  private void bindFriend(ContactFriendHolder holder, final int position) {
    final ContactFriend    friend = (ContactFriend) contacts.get( position );
    GlideImageUtils.loadUrlCircle( context, ApiUrls.getImageUrl( friend.getAvatar() ), holder.userAvatarImg );
    holder.userNameText.setText( friend.getNick_name() );
    holder.userAgeText.setText( friend.getAge() );
    ViewUtils.showSpecialIcon( friend.getSpecialNum(), holder.specialIcon );
    ViewUtils.showGender( friend.getGender(), holder.userGender, holder.userAgeGenderLayout );
    holder.itemView.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openProfile( friend.get_id() );
      }
    } );
    holder.addFriendBtn.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(listener != null){
          listener.onItemChildClick( v, position );
        }

      }
    } );
  }

  class TitleHolder extends RecyclerView.ViewHolder {
    private AppCompatTextView titleText;

    public TitleHolder(View itemView) {
      super( itemView );
      titleText = (AppCompatTextView) itemView.findViewById( R.id.title );

    }
  }

  class ContactHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.contact_name)
    AppCompatTextView contactName;
    @BindView(R.id.invite_contact_btn)
    Button            inviteContactBtn;
    /**
     * Button text from the layout, saved before any bind so a recycled row can restore it after
     * showing the invited label.
     */
    CharSequence      inviteText;

    public ContactHolder(View itemView) {
      super( itemView );
      // Fills the @BindView fields through the matching _ViewBinding class; this must run before
      // inviteContactBtn is read below.
      ButterKnife.bind( this, itemView );
      inviteText = inviteContactBtn.getText();
    }
  }

  class ContactFriendHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_avatar_img)
    CircleImageView userAvatarImg;
    @BindView(R.id.user_name_txt)
    AppCompatTextView userNameText;
    @BindView(R.id.user_age_gender_layout)
    LinearLayout      userAgeGenderLayout;
    @BindView(R.id.user_age)
    AppCompatTextView userAgeText;
    @BindView(R.id.user_gender)
    AppCompatImageView userGender;
    @BindView(R.id.add_friend_btn)
    Button            addFriendBtn;
    @BindView(R.id.special_icon)
    AppCompatImageView specialIcon;

    public ContactFriendHolder(View itemView) {
      super( itemView );
      ButterKnife.bind( this, itemView );
    }
  }

  /**
   * Appends an SMS source parameter to the share link, formats it with the user's id into the
   * sms_content string, and opens the SMS composer addressed to number with that text prefilled.
   */
  private void sendInvite(String number) {

    StringBuilder sb = new StringBuilder( InfoDetail.share.getShare_url() );
    sb.append( "&from=" ).append( "SMS" );
    String content = String.format( context.getResources()
                                           .getString( R.string.sms_content ), InfoDetail._id, sb.toString() );

    Intent intent = new Intent( Intent.ACTION_SENDTO, Uri.parse( "smsto:" + number ) );
    intent.putExtra( "sms_body", content );
    context.startActivity( intent );
  }
}
