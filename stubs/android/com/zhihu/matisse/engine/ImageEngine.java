// Replacement for Matisse's ImageEngine (not served by any registry): the thumbnail loader type the chain accepts.
package com.zhihu.matisse.engine;

/**
 * The system picker loads its own thumbnails, so no loading method is called on an engine here.
 */
public interface ImageEngine {
}
