/*
 * Holds one stored download row as DataBaseManager.get fills it. The fields are package-private,
 * so only code in this package sets them, and outside code reads them through the getters and can
 * change only the status.
 */
package com.renvozo.mtcpdownload.db;

/**
 * A download as stored: where it comes from and goes, how far it got, its status
 * (Constants.DOWNLOAD).
 */
public class DownloadInfo {
    String id;
    String uri;
    String name;
    String dir;
    String packageName;
    int versionCode;
    long length;
    long finished;
    int status;
    int extrStatus;

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getDir() {
        return dir;
    }

    public long getLength() {
        return length;
    }

    public long getFinished() {
        return finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExtrStatus() {
        return extrStatus;
    }

    public int getProgress() {
        // Whole percent, rounded down: 512 of 2048 bytes gives 51200 / 2048 = 25. A length of zero
        // or less gives 0 instead of dividing by zero, and because the product is computed as a
        // long, large files do not overflow before the division.
        return length > 0 ? (int) (finished * 100 / length) : 0;
    }

    @Override
    public String toString() {
        return "DownloadInfo{uri=" + uri + ", name=" + name + ", status=" + status + ", finished=" + finished + "/" + length + "}";
    }
}
