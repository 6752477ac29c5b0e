// Stand-in for ijkplayer's IMediaDataSource (ijkplayer is not served by any registry): the interface RawDataSourceProvider implements.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Random-access media bytes handed to a player.
 */
public interface IMediaDataSource {

    /** Copies up to size bytes from position into buffer at offset; returns the count, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
