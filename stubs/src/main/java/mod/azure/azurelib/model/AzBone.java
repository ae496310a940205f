// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AzBone {
    private final String name;
    private final List<AzBone> children = new ArrayList<>();
    private boolean hidden;
    private boolean childrenHidden;

    public AzBone(AzBone parent, String name) {
        this.name = name;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public List<AzBone> getChildBones() {
        return Collections.unmodifiableList(children);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        // Children stay visible; AzureLib's setHidden also hides the children, which nothing here
        // ever does.
        this.hidden = hidden;
    }

    public boolean isHidingChildren() {
        return childrenHidden;
    }

    @Override
    public String toString() {
        return "AzBone[" + name + "]";
    }
}
