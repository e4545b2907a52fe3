/*
 * Subject item marked as a header through ItemMarker, with no extra state.
 */
package subject;

import data.items.ItemMarker;

public class SubjectHeaderItem extends SubjectItem implements ItemMarker {

}
