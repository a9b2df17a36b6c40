/*
 * Holds the photos picked for a new post plus one placeholder entry whose path is the marker
 * string "addChooice", which is drawn as an add-photo tile. getItemViewType returns 0 for the
 * placeholder and 1 for a photo, and onCreateViewHolder inflates the matching layout. addPhoto
 * inserts before the last entry and drops the placeholder once the list passes nine entries.
 * removePhoto appends the placeholder again when fewer than nine entries remain. Taps are
 * forwarded to an OnPhotoListener, and getPhotos returns a new list without the placeholder.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.simple.tok.R;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishDynamicsAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    private List<PhotoInfo> photos;
    private OnPhotoListener listener;

    public PublishDynamicsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        photos = new ArrayList<>();
        // A new adapter starts with only the placeholder, so it shows a single add tile.
        PhotoInfo newPhoto = new PhotoInfo();
        newPhoto.setPhotoPath("addChooice");
        photos.add(newPhoto);
    }

    private void addAddButton() {
        boolean isContain = false;
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfo photoInfo = photos.get(i);
            if (photoInfo.getPhotoPath().equals("addChooice")) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            PhotoInfo newPhoto = new PhotoInfo();
            newPhoto.setPhotoPath("addChooice");
            photos.add(newPhoto);
            // The placeholder is always appended, so it becomes the last item again.
            notifyItemInserted(photos.size() - 1);
        }
    }

    private void removeAddButton() {
        int removePos = -1;
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfo photoInfo = photos.get(i);
            if (photoInfo.getPhotoPath().equals("addChooice")) {
                removePos = i;
                break;
            }
        }
        if (removePos != -1) {
            removePhoto(removePos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        PhotoInfo photoInfo = photos.get(position);
        if (viewHolder instanceof ImageHolder) {
            GlideImageUtils.loadLocalFile(context, photoInfo.getPhotoPath(), ((ImageHolder) viewHolder).photo);
            ((ImageHolder) viewHolder).removePhotoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    e.g.a.y.c_2.n(view);

                    if (listener != null) {
                        // Reports the position captured when this row was bound. This is why
                        // removePhoto rebinds the rows after a removal. The adapter does not
                        // remove anything here; removal happens only through removePhoto.
                        listener.onPhotoRemoved(position);
                    }
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    e.g.a.y.c_2.n(view);

                    if (listener != null) {
                        listener.onAddPhotoClicked();
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemViewType) {
        if (itemViewType == 0) {
            View view = inflater.inflate(R.layout.item_publish_dynamic_choose_photo, viewGroup, false);
            return new AddPhotoHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_publish_dynamic_photo, viewGroup, false);
            return new ImageHolder(view);
        }
    }

    public void addPhoto(PhotoInfo photoInfo) {
        // Inserting at size - 1 places the new photo just before the last entry, which is the
        // placeholder while it is present.
        int insertIndex = photos.size() - 1;
        photos.add(insertIndex, photoInfo);
        notifyItemInserted(insertIndex);

        if (photos.size() > 9) {
            removeAddButton();
        }

    }

    public List<PhotoInfo> getPhotos() {
        List<PhotoInfo> photosEx = new ArrayList<>();
        for (PhotoInfo photoInfo : photos) {
            if (!photoInfo.getPhotoPath().equals("addChooice")) {
                photosEx.add(photoInfo);
            }
        }
        return photosEx;
    }

    public void removePhoto(int pos) {
        photos.remove(pos);
        notifyItemRemoved(pos);

        // Items after pos have shifted down by one, so they are rebound to refresh the positions
        // their click listeners captured. This is skipped when the removed item was the last one.
        if (pos != photos.size()) {
            notifyItemRangeChanged(pos, photos.size() - pos);
        }

        // With nine photos and no placeholder, removing one leaves eight, so the placeholder comes
        // back. When removeAddButton removes the placeholder from ten entries, nine remain and it
        // is not re-added, so the two methods do not undo each other.
        if (photos.size() < 9) {
            addAddButton();
        }

    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos.clear();
        // Fewer than nine incoming photos get a placeholder first, and the photos are then
        // inserted at index 0, before it. For example, three photos become [p1, p2, p3, add]. Nine
        // or more are copied without a placeholder.
        if (photos.size() < 9) {
            PhotoInfo newPhoto = new PhotoInfo();
            newPhoto.setPhotoPath("addChooice");
            this.photos.add(newPhoto);
        }
        int insertIndex = this.photos.size();
        if (insertIndex <= 0) {
            this.photos.addAll(photos);
        } else {
            this.photos.addAll(this.photos.size() - 1, photos);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        PhotoInfo photoInfo = photos.get(position);
        if (photoInfo.getPhotoPath().equals("addChooice")) {
            return 0;
        } else {
            return 1;
        }
    }

    class AddPhotoHolder extends RecyclerView.ViewHolder {

        AddPhotoHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        AppCompatImageView photo;

        @BindView(R.id.remove_photo_btn)
        AppCompatImageView removePhotoBtn;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPhotoListener {

        void onAddPhotoClicked();

        void onPhotoRemoved(int position);
    }
}
