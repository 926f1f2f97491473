package dng.hieutv.banphimkitudacbiet.ui.gallery;

public class FileProviderConfig
{
  public final String authority;
  public final boolean enabled;
  public final String label;
  
  public FileProviderConfig(boolean enabled, String authority)
  {
    this(enabled, authority, null);
  }
  
  public FileProviderConfig(boolean enabled, String authority, String label)
  {
    this.enabled = enabled;
    this.authority = authority;
    this.label = label;
  }
}
