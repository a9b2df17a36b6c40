// Stands in for RongCloud's SDK: picks whom to call among "allMembers"; returns the checked ids as "invited".
package io.rong.callkit;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class CallSelectMemberActivity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> members = getIntent().getStringArrayListExtra("allMembers");
        final ArrayList<String> all = members == null ? new ArrayList<>() : members;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Rows show the raw ids from allMembers, with no names or photos as RongCloud's picker
        // shows.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, all));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            ArrayList<String> invited = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < all.size(); i++) {
                if (checked.get(i)) {
                    invited.add(all.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("invited", invited));
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }
}
