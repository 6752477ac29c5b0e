// Replacement for Matisse's GlideEngine (not served by any registry): the Glide-backed engine the app passes in.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Nothing to load here: the system picker shows its own thumbnails.
 */
public class GlideEngine implements ImageEngine {
}
