/*
 * Parses one zip extra-field record, given its header id and data size, and writes any timestamps
 * found into three shared ObjectRef holders. The constructor used sets kind. The source-first
 * constructor (kind 0) reads the extended timestamp field, and the modifyTime-first one (kind 1)
 * reads NTFS attribute tag 1. All bytes come from the shared CachedSource.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ZipTimeExtraField implements Function2 {
    public final int kind;
    public final Ref.ObjectRef accessTime;
    public final Ref.ObjectRef createTime;
    public final CachedSource input;
    public final Ref.ObjectRef modifyTime;

    public ZipTimeExtraField(CachedSource source, Ref.ObjectRef modifyTime, Ref.ObjectRef accessTime, Ref.ObjectRef createTime) {
        this.kind = 0;
        this.input = source;
        this.modifyTime = modifyTime;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    @Override
    public final Object invoke(Object id, Object size) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        Ref.ObjectRef createTime = this.createTime;
        Ref.ObjectRef accessTime = this.accessTime;
        CachedSource input = this.input;
        Ref.ObjectRef modifyTime = this.modifyTime;
        switch (kind) {
            case 0: {
                // Id and size arrive boxed; a record with any other id returns Unit without
                // reading input.
                int headerId = (Integer) id;
                long dataSize = (Long) size;
                // Extended timestamp extra field: a flag byte followed by the 4-byte times it announces
                if (headerId == 21589) {
                    // required counts the bytes the flags promise: 1 for the flag byte and 4 for
                    // each time present.
                    long required = 1L;
                    if (dataSize >= 1L) {
                        byte flags = input.readByte();
                        int hasCreate = 0;
                        int hasModify;
                        if ((flags & 1) == 1) {
                            hasModify = 1;
                        } else {
                            hasModify = 0;
                        }
                        int hasAccess;
                        if ((flags & 2) == 2) {
                            hasAccess = 1;
                        } else {
                            hasAccess = 0;
                        }
                        if ((flags & 4) == 4) {
                            hasCreate = 1;
                        }
                        // Example: flags 0x03 (modify and access) need 1 + 4 + 4 = 9 bytes, and
                        // adding bit 0x04 raises that to 13. With modify unset, required stays 1,
                        // so access alone needs 5.
                        if (hasModify != 0) {
                            required = 5L;
                        }
                        if (hasAccess != 0) {
                            required += 4L;
                        }
                        // Times are read only after the full size check passes. Each is a 4-byte
                        // little-endian int, read in the order modify, access, create.
                        if (dataSize >= (hasCreate != 0 ? required + 4L : required)) {
                            if (hasModify != 0) {
                                modifyTime.element = input.readIntLe();
                            }
                            if (hasAccess != 0) {
                                accessTime.element = input.readIntLe();
                            }
                            if (hasCreate != 0) {
                                createTime.element = input.readIntLe();
                            }
                            return result;
                        }
                        // Both too-short cases are reported through SneakyThrows.fail.
                        SneakyThrows.fail("bad zip: extended timestamp extra too short");
                    } else {
                        SneakyThrows.fail("bad zip: extended timestamp extra too short");
                    }
                    result = null;
                }
                return result;
            }
            default: {
                int attributeTag = (Integer) id;
                long attributeSize = (Long) size;
                // Any tag other than 1 returns Unit without reading input.
                if (attributeTag == 1) {
                    // Tag 1 is accepted once per set of holders; a modifyTime already filled
                    // counts as a repeat.
                    if (modifyTime.element == null) {
                        if (attributeSize == 24L) {
                            // Exactly 24 bytes: three 8-byte little-endian values for the modify,
                            // access and create times.
                            modifyTime.element = input.readLongLe();
                            accessTime.element = input.readLongLe();
                            createTime.element = input.readLongLe();
                            return result;
                        }
                        SneakyThrows.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                    } else {
                        SneakyThrows.fail("bad zip: NTFS extra attribute tag 0x0001 repeated");
                    }
                    result = null;
                }
                return result;
            }
        }
    }

    /**
     * The swapped first two parameters set this kind 1 constructor apart from the kind 0 one.
     */
    public ZipTimeExtraField(Ref.ObjectRef modifyTime, CachedSource source, Ref.ObjectRef accessTime, Ref.ObjectRef createTime) {
        this.kind = 1;
        this.modifyTime = modifyTime;
        this.input = source;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }
}
