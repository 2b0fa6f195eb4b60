/*
 * Stores string values as files in a cache directory, one file per key, within a byte and
 * file-count budget kept by evicting the least recently used files. getInstance keeps one helper
 * per directory and process, each wrapping a DiskCacheStore that tracks file times, total bytes
 * and file count. putString writes the file and then calls trackFile to charge it against the
 * budget. getString reads the file back; when the text starts with a time-and-lifetime header,
 * CacheValueCodec deletes expired entries and strips the header from live ones.
 */
package com.welnenex.ks.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PreferenceHelper {
    private static Map<String, PreferenceHelper> instances = new HashMap<String, PreferenceHelper>();

    private DiskCacheStore diskCache;

    /**
     * Creates the directory if it is absent. If that fails, it throws instead of returning a
     * helper that cannot write.
     */
    private PreferenceHelper(File dir, long max_size, int max_count) {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + dir.getAbsolutePath());
        }
        diskCache = new DiskCacheStore(dir, max_size, max_count);
    }

    public static PreferenceHelper getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static PreferenceHelper getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // The default budget is 50,000,000 bytes with no practical file-count limit.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * The map key is the absolute path plus "_" and the process id, so different paths that
     * resolve to one directory share a helper within a process.
     */
    public static PreferenceHelper getInstance(File cacheDir, long max_zise,
                                               int max_count) {
        PreferenceHelper manager = instances.get(cacheDir.getAbsoluteFile() + getPidSuffix());
        if (manager == null) {
            manager = new PreferenceHelper(cacheDir, max_zise,
                    max_count);
            instances.put(cacheDir.getAbsolutePath() + getPidSuffix(),
                    manager);
        }
        return manager;
    }

    private static String getPidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Reading counts as use: touchFile resets the key's eviction time to now before the read.
     */
    public String getString(String key) {
        File file = diskCache.touchFile(key);
        String result = null;
        if (file.exists()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                String currentLine;
                String accum = "";
                // readLine drops line breaks, so a stored multi-line value comes back joined into
                // one line.
                while ((currentLine = in.readLine()) != null)
                    accum += currentLine;
                // A value with no header never expires and is returned unchanged.
                if (!CacheValueCodec.isExpiredString(accum)) {
                    result = CacheValueCodec.stripHeader(accum);
                } else {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    //已经过期，执行一次删除
                    remove(key);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public void putString(String key, String value) {
        // The old file is deleted first so its bytes and count leave the totals before the new
        // file is charged.
        File file = diskCache.getFile(key);
        diskCache.removeKey(key);
        BufferedWriter out = null;
        try {
            // FileWriter truncates the file and writes the value as given. putString adds no
            // header, so only values that already contain one can expire.
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // trackFile runs in finally, so even a failed write is counted at whatever size the
            // file reached.
            diskCache.trackFile(file);
        }
    }

    public boolean remove(String key) {
        return diskCache.removeKey(key);
    }

    /**
     * Budget bookkeeping: fileTimes maps each tracked file to its last-use time, and totalSize and
     * fileCount are running counters.
     */
    public class DiskCacheStore {
        private final Map<File, Long> fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());
        protected File cacheDir;
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private DiskCacheStore(File dir, long maxSize, int maxFiles) {
            cacheDir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxFiles;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            loadExistingFiles();
        }

        private File touchFile(String key) {
            File file = getFile(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);

            return file;
        }

        /**
         * Scans the directory on a new thread so construction returns at once. Until the scan ends
         * the counters read 0, and at the end it replaces them with its own totals.
         */
        private void loadExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        int totalSize = 0;
                        int fileCount = 0;
                        for (File file : files) {
                            totalSize += fileSize(file);
                            fileCount += 1;
                            fileTimes.put(file, file.lastModified());
                        }
                        DiskCacheStore.this.totalSize.set(totalSize);
                        DiskCacheStore.this.fileCount.set(fileCount);
                    }
                }
            }).start();
        }

        /**
         * First evicts the oldest files until one more file fits under maxCount. Then it evicts
         * until the new file's bytes fit under maxSize, and only then adds the file to both
         * totals. For example, with maxSize 100, a total of 90 and a 20-byte file, it evicts until
         * the total is at most 80.
         */
        private void trackFile(File file) {
            int curCount = fileCount.get();
            while (curCount + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                curCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);
            long fileSize = fileSize(file);
            long curSize = totalSize.get();
            while (curSize + fileSize > maxSize) {
                curSize = totalSize.addAndGet(-evictOldest());
            }
            totalSize.addAndGet(fileSize);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);
        }

        /**
         * Returns the bytes freed, or 0 when nothing is tracked. The entry is dropped only if the
         * delete succeeds or the file is already gone.
         */
        private long evictOldest() {
            if (fileTimes.isEmpty()) return 0;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File oldest = null;
            Long oldestTime = null;
            // Iterating a synchronizedMap's entry set requires holding the map's lock. On a tie,
            // the entry seen first wins.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time < oldestTime) {
                            oldest = entry.getKey();
                            oldestTime = time;
                        }
                    }
                }
            }
            // The size is read before deleting, because a deleted file reports length 0.
            long fileSize = fileSize(oldest);
            if (oldest.delete() || !oldest.exists()) {
                fileTimes.remove(oldest);
            }
            return fileSize;
        }

        private long fileSize(File file) {
            return file.length();
        }

        /**
         * The file name is the key's hashCode in decimal, so "a" maps to file "97". Keys with
         * equal hash codes share one file.
         */
        private File getFile(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }

        /**
         * Returns false and leaves the counters unchanged when the file can't be deleted,
         * including when it doesn't exist.
         */
        private boolean removeKey(String key) {
            File file = getFile(key);
            long size = fileSize(file);
            if (!file.delete()) return false;
            fileTimes.remove(file);
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
            return true;
        }
    }

    /**
     * Parses an optional header: a 13-character time in milliseconds, a '-', the lifetime in
     * seconds up to the first space, and then the value.
     */
    private static class CacheValueCodec {
        private static int indexOf(byte[] bytes, char c) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == c) return i;
            }
            return -1;
        }

        /**
         * Leading zeros are stripped before parsing. The value expires once the current time
         * passes time plus expire seconds, so time "0000000001000" with expire 60 expires after
         * 61000 ms.
         */
        private static boolean isExpired(byte[] bytes) {
            String[] timeAndExpire = splitHeader(bytes);
            if (timeAndExpire != null && timeAndExpire.length == 2) {
                String timeStr = timeAndExpire[0];
                while (timeStr.startsWith("0"))
                    timeStr = timeStr.substring(1, timeStr.length());
                long time = Long.valueOf(timeStr);
                long expire = Long.valueOf(timeAndExpire[1]);
                return System.currentTimeMillis() > (time + expire * 1000);
            }
            return false;
        }

        private static boolean isExpiredString(String data) {
            return isExpired(data.getBytes());
        }

        private static String stripHeader(String data) {
            if (data == null) return data;
            byte[] bytes = data.getBytes();
            // Drops everything up to and including the first space, which ends the header.
            return hasHeader(bytes) ? data.substring(data.indexOf(' ') + 1,
                    data.length()) : data;
        }

        /**
         * Copies bytes from from up to to. If the source is shorter than to, the tail of the copy
         * stays zero.
         */
        private static byte[] copyRange(byte[] bytes, int from, int to) {
            int size = to - from;
            if (size < 0) throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[size];
            System.arraycopy(bytes, from, copy, 0, Math.min(bytes.length - from, size));
            return copy;
        }

        private static String[] splitHeader(byte[] data) {
            if (!hasHeader(data)) return null;
            String timeAndExpire = new String(copyRange(data, 0, 13));
            String realData = new String(copyRange(data, 14, indexOf(data, ' ')));
            return new String[]{timeAndExpire, realData};
        }

        /**
         * Needs more than 15 bytes, a '-' at index 13 and the first space after index 14. This
         * guarantees the lifetime field has at least one character.
         */
        private static boolean hasHeader(byte[] data) {
            return data != null && data.length > 15 && data[13] == '-'
                    && indexOf(data, ' ') > 14;
        }
    }
}
