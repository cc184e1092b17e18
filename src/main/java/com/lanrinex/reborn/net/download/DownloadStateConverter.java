/*
 * Maps a DownloadState field to and from an INTEGER database column for the xUtils ORM, storing
 * the state's value() on write and rebuilding the enum with DownloadState.valueOf on read.
 */
package com.lanrinex.reborn.net.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

public class DownloadStateConverter implements ColumnConverter<DownloadState> {

    @Override
    public DownloadState getFieldValue(Cursor cursor, int index) {
        // The stored column holds the int written by fieldValue2DbValue, so both methods must use
        // the same numbering.
        return DownloadState.valueOf(cursor.getInt(index));
    }

    @Override
    public Object fieldValue2DbValue(DownloadState fieldValue) {
        return fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
