/*
 * Lists the phone's address book matched against app users and sends friend requests from it. The
 * start button checks READ_CONTACTS and asks through a confirm dialog when it is missing. Once the
 * permission is granted, ContactLoadTask reads phone numbers off the main thread into contacts.
 * Back on the main thread it appends them after two title rows and hands them, with
 * existingNumbers, to ContactPresenter.matchContacts. Results arrive in onFriendsLoaded, which
 * replaces or merges friend rows and then asks the presenter for the ADD_TYPE list; onLoadFinished
 * makes the same request.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Contact;
import com.simple.tok.bean.ContactFather;
import com.simple.tok.bean.ContactFriend;
import com.simple.tok.common.callback.ContactCallback;
import com.simple.tok.common.callback.LoadingCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.presenter.ContactPresenter;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.ContactFrAdapter;
import com.simple.tok.ui.dialog.ConfirmDialog;
import com.simple.tok.utils.ContactUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.view.ContactView;

import java.util.ArrayList;
import java.util.List;

public class FriendContactActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, ContactCallback, LoadingCallback, ContactView {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Columns are read by position in readPhoneContacts (0 name, 1 number, 2 photo id, 3 contact
     * id), so reordering this array changes what each index returns.
     */
    private static final String[] PHONE_PROJECTION = new String[]{"display_name", "data1", "photo_id", "contact_id"};
    private static final int TYPE_LOAD_MORE = 2;
    private static final int TYPE_ERROR = 3;
    /**
     * Request tag passed to the presenter; onFriendsLoaded compares the returned type against
     * LOAD_ALL_TYPE to choose between replacing and merging rows.
     */
    private final int ADD_TYPE;
    @BindView(R.id.data_recy)
    PullableRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    /**
     * Starts with the two title rows from initData; contact rows are appended after them once
     * loading finishes, and the same list is given to the adapter.
     */
    private List<ContactFather> displayList;
    private List<Contact> contacts;
    /**
     * Filled in initView from ContactUtils before any match runs, then passed to matchContacts
     * together with contacts.
     */
    private List<String> existingNumbers;
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivLeftImg;
    @BindView(R.id.start_layout)
    LinearLayout starLayout;
    @BindView(R.id.star_btn)
    Button starBtn;
    private ContactFrAdapter adapter;
    private ContactPresenter presenter;
    private ContactLoadTask loadTask;
    /**
     * onRequestPermissionsResult ignores results whose code differs from this one.
     */
    private int permissionRequestCode = 1756;
    private final int LOAD_ALL_TYPE;

    public FriendContactActivity() {
        LOAD_ALL_TYPE = 25181801;
        ADD_TYPE = 25181802;
    }

    private void loadContacts() {
        // An AsyncTask can be executed only once. A task that is not yet cancelled is therefore
        // cancelled and replaced with a fresh one before execute. The first task comes from
        // initData, so this must run after it.
        if (!loadTask.isCancelled()) {
            loadTask.cancel(true);
            loadTask = null;
            loadTask = new ContactLoadTask();
        }
        LogUtils.debug("FriendsActivity", "start");
        loadTask.execute();
    }

    private void initTitleBar() {
        adjustTitleBar(findViewById(R.id.rel_title_bar), this);
        titleText.setText(R.string.address_list);
        ivLeftImg.setVisibility(View.VISIBLE);
        ivLeftImg.setImageResource(R.mipmap.ic_gray_return);
    }

    /**
     * Runs on the background thread of ContactLoadTask. Each phone row with a non-empty number
     * becomes one Contact appended to contacts, while rows with an empty number are skipped.
     * Spaces are stripped from the number, so "555 0100" is stored as "5550100".
     */
    private void readPhoneContacts() {
        Cursor cursor = null;
        try {
            cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Contact contactEntity = new Contact();
                    String phoneNum = cursor.getString(1);
                    if (!TextUtils.isEmpty(phoneNum)) {
                        String contactName = cursor.getString(0);
                        Long contactid = cursor.getLong(3);
                        Long photoid = cursor.getLong(2);
                        Uri uri = null;
                        // A photo Uri is built only when photo_id is above zero, and it points at
                        // the contact by contact_id, not at the photo row.
                        if (photoid > 0) {
                            uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                        }

                        contactEntity.setContactId("" + contactid);
                        contactEntity.setContactName(contactName);
                        contactEntity.setContactNum(phoneNum.replace(" ", ""));
                        contactEntity.setContactImg(uri);
                        contacts.add(contactEntity);
                    }
                }
            }
        } catch (NullPointerException ex) {


        } finally {
            // Closes the cursor whether the loop finished or threw.
            if (cursor != null) cursor.close();
        }
    }

    private void checkContactPermission() {
        // With the permission already granted, loading starts at once. Otherwise a dialog explains
        // the need first, and the outcome arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestContactPermission(this);
        } else {
            ToastUtils.getInstance().showToast(R.string.oauth_success);
            loadContacts();
        }

    }

    private void showEmptyHint() {
        // The dialog only informs the user; confirming does nothing.
        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }).show(this.getString(R.string.contact_zero_hint));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_contact;
    }

    @Override
    protected void initData() {
        // Both title rows share the _id and fatherId "title" and differ only in heading text. The
        // "already using" heading comes first and the invite heading second.
        this.presenter = new ContactPresenter();
        this.displayList = new ArrayList();
        this.contacts = new ArrayList();
        ContactFriend headEntity = new ContactFriend();
        headEntity.set_id("title");
        headEntity.setNick_name(this.getString(R.string.alread_use_tok_contact_title));
        headEntity.setViewType("title");
        ContactFriend headContactEntity = new ContactFriend();
        headContactEntity.set_id("title");
        headContactEntity.setNick_name(this.getString(R.string.invite_contact_title));
        headContactEntity.setViewType("title");
        this.displayList.add(headEntity);
        this.displayList.add(headContactEntity);
        // Created here so the first loadContacts has a task to cancel and replace.
        loadTask = new ContactLoadTask();
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initView() {
        initTitleBar();
        refreshLayout.setOnRefreshListener(this);
        // Read on the main thread before any contact match can start.
        existingNumbers = ContactUtils.getPhoneNumbers(this);
        recyclerView.setCanUp(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is the vertical orientation value of LinearLayoutManager.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactFrAdapter(this, this.displayList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // grantResults is empty when the request was interrupted, so the length check comes
            // before reading index 0. Denied with no rationale to show means the user chose not to
            // be asked again, which leads to the settings dialog. Any other denial only shows a
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
                ToastUtils.getInstance().showToast(R.string.oauth_success);
            } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                //用户选择了拒绝并且勾选了不再询问
                showForbidPermissionDialog(this);
            } else {
                ToastUtils.getInstance().showToast(R.string.oauth_fail);
            }
        }
        // Runs for every request code, including ones this activity does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onLoadFinished(String extra1, String errorMessage) {
        // Requests the ADD_TYPE list and clears the loading flag before ending the refresh.
        presenter.loadFriends(ADD_TYPE, this);
        presenter.setLoading(false);
        refreshLayout.refreshFinish(0x1);
    }

    @Override
    protected void initListener() {
        ivLeftImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                FriendContactActivity.this.supportFinishAfterTransition();
            }
        });
        this.starBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkContactPermission();
            }
        });
    }

    @Override
    public void onError(String message) {
        hideLoading();
        ToastUtils.getInstance().showMessage(message);
    }

    @Override
    public void onAddFriendSuccess(String message, int position) {
        hideLoading();
        // position is the one onItemClick passed to addFriend, so the row that sent the request is
        // the one removed.
        adapter.removeItem(position);
        ToastUtils.getInstance().showToast(R.string.add_friend_requesttoast_hint);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Re-matches only when the presenter is idle and holds no friends; in every other case the
        // refresh is ended at once.
        if (!this.presenter.isLoading() && this.presenter.getFriends().size() <= 0) {
            this.presenter.matchContacts(LOAD_ALL_TYPE, this.contacts, this.existingNumbers, this);
        } else {
            pullToRefreshLayout.refreshFinish(0x0);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onItemClick(View view, int position) {
        ContactFriend friendsEntity = adapter.getFriend(position);
        // Only positions for which the adapter returns a ContactFriend send a request.
        if (friendsEntity != null) {
            presenter.addFriend(position, friendsEntity.get_id(), this);
        }
    }

    @Override
    public void onItemLongClick(View view, int positon) {

    }

    @Override
    public void showProgress() {
        showLoading("", false);
    }

    private void showForbidPermissionDialog(final Context context) {
        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Brand and manufacturer are logged because ContactUtils picks the settings screen
                // to open by brand.
                LogUtils.debug("FriendsActivity", "Brand=" + Build.BRAND);
                LogUtils.debug("FriendsActivity", "MANUFACTURER=" + Build.MANUFACTURER);
                ContactUtils.openPermissionSettings(context, Build.BRAND);
            }
        }).show(this.getString(R.string.forbid_contact_permission_hint));
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void onFriendsLoaded(int type, List<ContactFriend> friends) {
        refreshLayout.refreshFinish(0x0);
        presenter.setLoading(false);
        if (type == LOAD_ALL_TYPE) {
            if (friends != null && friends.size() > 0) {
                adapter.refreshFriends(friends);
            }
        } else {
            if (friends != null && friends.size() > 0) {
                adapter.mergeFriends(friends);
            }
        }
        presenter.loadFriends(ADD_TYPE, this);
    }

    private void requestContactPermission(final Activity activity) {
        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The system prompt appears only after the user confirms the explanation dialog;
                // its code ties the answer to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequestCode);
            }
        }).show(this.getString(R.string.must_contact_permission_hint));
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground. As a result,
     * contacts is filled off the main thread and read only after that work finishes.
     */
    private class ContactLoadTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            readPhoneContacts();
            return null;
        }

        @Override
        protected void onPreExecute() {
            showLoading(FriendContactActivity.this.getString(R.string.now_read_contact), true);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LogUtils.debug("FriendsActivity", "size=" + contacts.size());
            hideLoading();
            // With contacts found, the start layout is hidden and the list is shown. Contacts go
            // in after the titles, friend rows are cleared with an empty list, and matching starts
            // with LOAD_ALL_TYPE. With none found, only the empty hint appears and the start
            // layout stays visible.
            if (contacts.size() > 0) {
                starLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                displayList.addAll(contacts);
                adapter.replaceData(displayList);
                adapter.refreshFriends(new ArrayList<ContactFriend>());
                presenter.matchContacts(LOAD_ALL_TYPE, contacts, existingNumbers, FriendContactActivity.this);
            } else {
                showEmptyHint();
            }
        }
    }
}
