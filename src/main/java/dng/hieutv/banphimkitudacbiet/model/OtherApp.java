/*
 * Holds a banner id and a package id, built and read through Lombok.
 */
package dng.hieutv.banphimkitudacbiet.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class OtherApp {
    private int bannerId;
    private String packageId;
}
