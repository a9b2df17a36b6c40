/*
 * Tests the two ways of finding friends: by the Facebook friend list and by the phone book. The
 * Facebook tests set system properties for the sign-in and friend ids before opening the page, and
 * signedOutOfFacebook clears them after every test. The phone-book tests register PhoneBook as the
 * contacts provider. They then step through the app's confirmation dialog and answer the
 * READ_CONTACTS request by hand, because Robolectric records permission requests without answering
 * them. In both flows a row with an add button for an existing user sends a friend request that a
 * toast confirms.
 */
package com.simple.tok.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.simple.tok.R;
import com.simple.tok.ui.activity.FriendContactActivity;
import com.simple.tok.ui.activity.FriendFacebookActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

/** Friends found by their Facebook ids and in the phone book. */
public class FindFriendsTest extends ImTest {

    @After
    public void signedOutOfFacebook() {
        // Clears both properties so the next test starts with no Facebook sign-in or friend list
        // set.
        System.clearProperty("tok.signin.facebook");
        System.clearProperty("tok.facebook.friends");
        LoginManager.getInstance().D();
    }

    private FriendFacebookActivity facebookFriends() throws Exception {
        // Opens the friends page as the signed-in user and taps the Facebook entry.
        FriendsTest.friendsPage(signInAs(AMIRA)).findViewById(R.id.facebook_btn).performClick();
        // The Facebook profile trackers of the sign-in screens passed on the way, which a device destroys.
        Field trackers = ProfileTracker.class.getDeclaredField("tracking");
        trackers.setAccessible(true);
        ((List<?>) trackers.get(null)).clear();
        FriendFacebookActivity facebook = next(FriendFacebookActivity.class);
        // Starts the Facebook sign-in from the friends page.
        facebook.findViewById(R.id.fb_star_btn).performClick();
        return facebook;
    }

    @Test
    public void addAFacebookFriend() throws Exception {
        // The third friend id has no account, so only two of the three ids can match users.
        System.setProperty("tok.signin.facebook", "fb-100801");
        System.setProperty("tok.facebook.friends", "fb-100806,fb-100802,fb-unknown");
        FriendFacebookActivity facebook = facebookFriends();
        RecyclerView list = facebook.findViewById(R.id.fb_friends_recy);
        // Basel is a friend already, and nobody has the unknown id: title, Fares, title, invite.
        waitFor("Fares", () -> list.getAdapter().getItemCount() == 4);
        FriendsTest.item(list, "Fares", R.id.add_friend_btn).performClick();
        toast(facebook.getString(R.string.add_friend_requesttoast_hint));
        // The added friend's row leaves the list, taking the count from 4 to 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelledFacebookSignIn() throws Exception {
        // No sign-in id is set in this test, and the screen is expected to report a cancelled
        // sign-in and show its start layout again.
        FriendFacebookActivity facebook = facebookFriends();
        toast(facebook.getString(R.string.oauth_cancel));
        assertEquals(View.VISIBLE, facebook.findViewById(R.id.fb_start_layout).getVisibility());
    }

    /** The phone book: one row per name and number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the columns the caller asked for, so projection must not be
            // null.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] rows = {{"Fares", "+966 500000806"}, {"Plumber", "0555 123456"}};
            for (int i = 0; i < rows.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // Fills the name, the number and a 1-based contact id, and puts 0 in every
                    // other column. For example, a projection of contact_id, display_name and
                    // data1 gives the rows {1, "Fares", "+966 500000806"} and {2, "Plumber", "0555
                    // 123456"}. The selection, its arguments and the sort order are ignored.
                    row[c] = "display_name".equals(column) ? rows[i][0] : "data1".equals(column) ? rows[i][1]
                            : "contact_id".equals(column) ? i + 1 : 0;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types are served, and the three write methods below change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private FriendContactActivity contacts() {
        // Registers PhoneBook under the contacts authority before the screen opens, so the app's
        // contact queries read these two rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        FriendsTest.friendsPage(signInAs(AMIRA)).findViewById(R.id.contact_btn).performClick();
        FriendContactActivity contacts = next(FriendContactActivity.class);
        contacts.findViewById(R.id.star_btn).performClick();
        // The screen explains itself in an alert before asking for the permission. The test then
        // waits until the request is recorded.
        confirm();
        waitFor("the permission request", () -> shadowOf(contacts).getLastRequestedPermission() != null);
        return contacts;
    }

    private static void answer(FriendContactActivity contacts, int result) {
        // Checks that the first requested permission is READ_CONTACTS.
        String[] asked = shadowOf(contacts).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CONTACTS, asked[0]);
        // The permission is granted at application level only when the answer is a grant, so any
        // later permission check in the app agrees with the answer given.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(contacts.getApplication()).grantPermissions(asked);
        // Delivers the answer with request code 1756 and one result per requested permission.
        contacts.onRequestPermissionsResult(1756, asked, new int[]{result});
    }

    @Test
    public void addAFriendFromThePhoneBook() {
        FriendContactActivity contacts = contacts();
        answer(contacts, PackageManager.PERMISSION_GRANTED);
        RecyclerView list = contacts.findViewById(R.id.data_recy);
        FriendsTest.item(list, "Fares", R.id.add_friend_btn).performClick();
        toast(contacts.getString(R.string.add_friend_requesttoast_hint));
        // A phone-book entry with no matching user shows an invite button instead. Finding that
        // button is the check.
        FriendsTest.item(list, "Plumber", R.id.invite_contact_btn);
    }

    @Test
    public void refusedContactsAccessPointsToTheSettings() {
        FriendContactActivity contacts = contacts();
        answer(contacts, PackageManager.PERMISSION_DENIED);
        dialogShows(contacts.getString(R.string.forbid_contact_permission_hint));
    }
}
