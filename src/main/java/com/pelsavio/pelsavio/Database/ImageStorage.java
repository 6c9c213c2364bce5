/*
 * Loads an image kept in Firebase Storage into a view through Glide. Each overload builds a
 * storage reference under one fixed bucket as folder then file name, and hands it to Glide with a
 * FirebaseImageLoader, which fetches the bytes from Storage. The two overloads differ only in the
 * declared target view type.
 */
package com.pelsavio.pelsavio.Database;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageStorage {
    /**
     * Created once when the class loads and shared by every call.
     */
    private static FirebaseStorage storage = FirebaseStorage.getInstance();

    public static void inputImageFromStorage(String urlimage, CircleImageView imgPlace, Context context, String image_folder) {
        // With image_folder "avatars" and urlimage "a.png" the reference points at avatars/a.png
        // inside the bucket.
        StorageReference storageRef = storage.getReferenceFromUrl("gs://image-bucket.example").child(image_folder).child(urlimage);
        Glide.with(context)
                .using(new FirebaseImageLoader())
                .load(storageRef)
                .into(imgPlace);
    }

    public static void inputImageFromStorage(String urlimage, ImageView imgPlace, Context context, String image_folder) {
        StorageReference storageRef = storage.getReferenceFromUrl("gs://image-bucket.example").child(image_folder).child(urlimage);
        Glide.with(context)
                .using(new FirebaseImageLoader())
                .load(storageRef)
                .into(imgPlace);
    }
}
