package app.news.mobile.client.data.image.loading.transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Crops a picture to the circle inside it. */
public class CircleCropTransform extends CircleCrop {
}
