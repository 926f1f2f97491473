/*
 * Immutable holder for a file-provider authority, a public-directory flag and an optional label
 * that the two-argument constructor leaves null.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

public class FileProviderConfig
{
  public final String authority;
  public final boolean usePublicDirectory;
  public final String label;
  
  public FileProviderConfig(boolean usePublicDirectory, String authority)
  {
    this(usePublicDirectory, authority, null);
  }
  
  public FileProviderConfig(boolean usePublicDirectory, String authority, String label)
  {
    this.usePublicDirectory = usePublicDirectory;
    this.authority = authority;
    this.label = label;
  }
}
