// Stand-in for Minecraft's player Inventory: 36 slots, 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return m_8020_(f_35977_); }

    /** Merges into equal stacks, then fills free slots; true when all of the stack fitted. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
                ItemStack there = m_8020_(i);
                if (pass == 0 && !there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int count = Math.min(there.m_41741_() - there.m_41613_(), stack.m_41613_());
                    there.m_41769_(count);
                    stack.m_41774_(count);
                } else if (pass == 1 && there.m_41619_()) {
                    m_6836_(i, stack.m_41620_(stack.m_41741_()));
                }
            }
        }
        return stack.m_41619_();
    }
}
