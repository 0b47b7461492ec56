/*
 * Groups a company's name and description with the options shown for it; description has no getter
 * and appears only in toString.
 */
package ph.com.calmebex.netphone.main.launchapp.model;

import java.util.List;

public class DisplayCompany
{
    private String name;
    private String description;
    private List<DisplayOption> options;

    public DisplayCompany(String name, String description, List<DisplayOption> options)
    {
        this.name = name;
        this.description = description;
        // The caller's list is kept itself, not copied, so later changes to it show through
        // getOptions.
        this.options = options;
    }

    public String getName()
    {
        return this.name;
    }

    public List<DisplayOption> getOptions()
    {
        return options;
    }

    @Override
    public String toString()
    {
        return "DisplayCompany{" +
                "name='" + this.name + '\'' +
                ", description='" + this.description + '\'' +
                ", options=" + options +
                '}';
    }
}
