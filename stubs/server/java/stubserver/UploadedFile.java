// Stand-in for the app's backend: one file part of a multipart/form-data post.
package stubserver;

/** A file sent in a multipart/form-data body. */
public final class UploadedFile {

    public final String fieldName;
    public final String fileName;
    public final String contentType;
    public final byte[] bytes;

    public UploadedFile(String fieldName, String fileName, String contentType, byte[] bytes) {
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
