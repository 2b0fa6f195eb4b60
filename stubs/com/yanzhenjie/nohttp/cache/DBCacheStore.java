// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.cache.DBCacheStore (library not served): response cache, kept as one file per key
// under the app's cache directory instead of NoHttp's SQLite table.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The files stand in for the library's SQLite rows. Each file, named by the MD5 hex of its key,
 * holds the response code, a flag and then the Content-Type when present, the data length, and the
 * data. get deletes a file it cannot read and reports a miss. replace writes a .tmp file and
 * renames it over the old entry, and drops it if the rename fails.
 */
public class DBCacheStore implements CacheStore {

    private final File directory;
    private boolean enable = true;

    public DBCacheStore(Context context) {
        directory = new File(context.getCacheDir(), "nohttp_cache");
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    @Override
    public synchronized CacheEntity get(String key) {
        if (!enable) return null;
        File file = fileOf(key);
        if (!file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int code = in.readInt();
            String contentType = in.readBoolean() ? in.readUTF() : null;
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new CacheEntity(code, contentType, data);
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void replace(String key, CacheEntity entity) {
        if (!enable) return;
        if (!directory.isDirectory() && !directory.mkdirs()) return;
        File file = fileOf(key);
        File temp = new File(directory, file.getName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
            out.writeInt(entity.getResponseCode());
            out.writeBoolean(entity.getContentType() != null);
            if (entity.getContentType() != null) out.writeUTF(entity.getContentType());
            out.writeInt(entity.getData().length);
            out.write(entity.getData());
        } catch (IOException e) {
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) temp.delete();
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b & 0xff));
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
