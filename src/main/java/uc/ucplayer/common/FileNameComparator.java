package uc.ucplayer.common;

import java.util.Comparator;

/**
 * Orders MediaItem3 by file name parsed as a long. A non-numeric name throws
 * NumberFormatException.
 */
public class FileNameComparator implements Comparator {
	/**
	 * A positive value sorts ascending; zero or a negative value sorts descending.
	 */
	int sortOrder = 1;

	public FileNameComparator() {
	}

	public FileNameComparator(int order) {
		sortOrder = order;
	}

	@Override
	public int compare(Object objA, Object objB) {
		int diff;
		final MediaItem3 a = (MediaItem3) objA;
		final MediaItem3 b = (MediaItem3) objB;

		long numA = Long.parseLong(a.getFileName());
		long numB = Long.parseLong(b.getFileName());

		if (sortOrder > 0) {
			if (numA > numB) {
				diff = 1;
			} else if (numA < numB) {
				diff = -1;
			} else {
				diff = 0;
			}
		} else {
			if (numA > numB) {
				diff = -1;
			} else if (numA < numB) {
				diff = 1;
			} else {
				diff = 0;
			}
		}

		return diff;
	}
}
