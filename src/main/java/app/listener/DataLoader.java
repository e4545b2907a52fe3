package app.listener;

/**
 * A screen that loads its own data; a list adapter keeps it as its helper.
 */
public interface DataLoader {
}
