// Stand-in for the AWS SDK region list (com.amazonaws.regions.Regions): the region the app names.
package com.amazonaws.regions;

public enum Regions {
    /**
     * Only this region exists here.
     */
    US_EAST_1
}
