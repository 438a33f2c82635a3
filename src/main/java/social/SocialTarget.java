/*
 * Ordinals run from 0 to 3 in declaration order, with FACEBOOK first and OTHER last.
 */
package social;

/**
 * Where a file is shared to. ShareUtils picks the target by ordinal, so the order is fixed; OTHER is the plain
 * system chooser.
 */
public enum SocialTarget {
    FACEBOOK,
    INSTAGRAM,
    TIKTOK,
    OTHER
}
