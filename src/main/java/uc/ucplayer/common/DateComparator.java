package uc.ucplayer.common;

import java.util.Comparator;

/**
 * Orders LocalVideoItem by file name parsed as a long: LocalVideo stores the file's modification
 * time there. A non-numeric name throws NumberFormatException.
 */
public class DateComparator implements Comparator {
	/**
	 * A positive value sorts ascending; zero or a negative value sorts descending.
	 */
	int sortOrder = 1;

	public DateComparator() {
	}

	public DateComparator(int order) {
		sortOrder = order;
	}

	@Override
	public int compare(Object objA, Object objB) {
		int diff;
		final LocalVideoItem a = (LocalVideoItem) objA;
		final LocalVideoItem b = (LocalVideoItem) objB;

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
