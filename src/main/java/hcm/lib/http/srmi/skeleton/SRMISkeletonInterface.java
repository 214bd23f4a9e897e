package hcm.lib.http.srmi.skeleton;

/**
 * This is the interface that all SRMI Skeletons will implement
 */

public interface SRMISkeletonInterface {
}
