// Replacement for YRichEditor's IImageLoader (not served by any registry): the app loads pictures into the editor's image views.
package io.github.yedaxia.richeditor;

import android.net.Uri;
import android.widget.ImageView;

public interface IImageLoader {

    void loadIntoImageView(ImageView imageView, Uri uri);
}
