/*
 * Holds a dotted numeric version string and orders versions part by part as integers, treating
 * missing trailing parts as 0. equals delegates to compareTo, and hashCode reduces each string to
 * the same key that comparison implies, so "1.0" and "1" are equal and hash alike.
 */
package com.melvaRel.GameCloud.utils;

public class Version implements Comparable<Version> {
    private String version;

    public Version(String version) {
        if (null == version)
            throw new IllegalArgumentException("Version can not be null");

        // Digits separated by single dots, such as "1" or "2.10.3"; "", "1.", ".1", "1..2" and
        // "v1" are rejected.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");

        this.version = version;
    }

    /**
     * "1.2" against "1.10" compares 2 with 10 and returns -1, and "1.0" against "1" pads with 0
     * and returns 0. A part above Integer.MAX_VALUE passes the constructor but throws
     * NumberFormatException here. A null argument ranks below this version.
     */
    @Override
    public int compareTo(Version that) {
        if (null == that)
            return 1;

        String[] thisParts = this.getVersion().split("\\.");
        String[] thatParts = that.getVersion().split("\\.");

        int length = Math.max(thisParts.length, thatParts.length);

        for (int i = 0; i < length; i++) {
            int thisPart = (i < thisParts.length)
                    ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = (i < thatParts.length)
                    ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }

        return 0;
    }

    public final String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object that) {
        if (null == that)
            return false;

        if (this == that) return true;

        // Requires an exact class match, so a subclass instance never equals a plain Version.
        if (this.getClass() != that.getClass())
            return false;

        return (this.compareTo((Version) that) == 0);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: leading zeros in a part and trailing zero parts are ignored.
        String[] parts = this.getVersion().split("\\.");
        // For "01.2.0", the trailing "0" is dropped and the parts hash as "1" then "2", the same
        // as "1.2"; the lookahead keeps the last digit, so a part "00" hashes as "0".
        int end = parts.length;
        while (end > 0 && parts[end - 1].matches("0+"))
            end--;

        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        return hash;
    }
}
