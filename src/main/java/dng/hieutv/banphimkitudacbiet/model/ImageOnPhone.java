package dng.hieutv.banphimkitudacbiet.model;

import lombok.Data;

/**
 * One image of the phone's gallery: its MediaStore id and file path.
 */
@Data
public class ImageOnPhone {
    private int id;
    private String path;
}
