// Stands in for RongCloud's SDK: the image picker.
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It asks the system picker for images and returns them as Intent.EXTRA_RETURN_RESULT, a JSON object keyed by
 * the picked uris, with "sendOrigin" false.
 */
public class PictureSelectorActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The SDK's picker shows its own gallery grid, where the user can choose to send the
            // original image. This stub hands the choice to the system's ACTION_GET_CONTENT
            // chooser instead, so sendOrigin is always false.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        JSONObject picked = new JSONObject();
        try {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        picked.put(data.getClipData().getItemAt(i).getUri().toString(), i);
                    }
                } else if (data.getData() != null) {
                    picked.put(data.getData().toString(), 0);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (picked.length() == 0) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_RETURN_RESULT, picked.toString())
                    .putExtra("sendOrigin", false));
        }
        finish();
    }
}
