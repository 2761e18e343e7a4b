/*
 * Concrete file entry that adds nothing to FileInfoBase's fields.
 */
package com.velmetor.cleaner.media;

public final class PrivateFileItem extends FileInfoBase {

}
