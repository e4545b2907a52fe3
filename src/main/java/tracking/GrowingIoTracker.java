/* Stand-in for the GrowingIO usage-tracking helper, under the name the main and account screens use (see BranchSession). */
package tracking;

public class GrowingIoTracker extends BranchSession {

    protected GrowingIoTracker() {
    }
}
