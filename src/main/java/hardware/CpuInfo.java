/*
 * Reports how many processors the Java runtime says this process can use.
 */
package hardware;

public final class CpuInfo {


    private CpuInfo() {
    }


    public static int availableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }


}
