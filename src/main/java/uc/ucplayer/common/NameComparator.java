/*
 * Compares MediaEntry objects by title without regard to case, ascending when sortOrder is
 * positive, as with the default of 1, and descending when it is zero or negative.
 */
package uc.ucplayer.common;

import java.util.Comparator;

public class NameComparator implements Comparator {
    int sortOrder;

    public NameComparator() {
        sortOrder = 1;
    }

    public NameComparator(int nOrder) {
        sortOrder = nOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MediaEntry u1 = (MediaEntry) o1;
        MediaEntry u2 = (MediaEntry) o2;

        if(sortOrder > 0)
            return u1.getTitle().compareToIgnoreCase(u2.getTitle()) ;
        else
            return u2.getTitle().compareToIgnoreCase(u1.getTitle()) ;
    }
}
