package dng.hieutv.banphimkitudacbiet.model;

import lombok.Builder;
import lombok.Getter;

/**
 * One page of SlidePagerAdapter: id is the drawable resource the page shows.
 */
@Getter
@Builder
public class Slide {
    private int id;
}
