// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen centred on the window, its slots and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /**
     * Title and inventory label positions start at 0; Minecraft sets them to 8,6 and 8,
     * imageHeight - 94 in the constructor.
     */
    protected int f_97726_ = 176, f_97727_ = 166, f_97728_, f_97729_, f_97730_, f_97731_, f_97735_, f_97736_;
    protected final T f_97732_;
    protected final Component f_169604_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (int i = 0; i < f_97732_.f_38839_.size(); i++) {
            Slot slot = f_97732_.f_38839_.get(i);
            if (slot.m_6657_()) {
                graphics.lines.add(String.format("item slot %d at %d,%d: %s", i, f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, slot.m_7993_()));
            }
        }
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** Shows the name of the item under the mouse. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                // Shows only the hover name; Minecraft shows the item's full tooltip lines and
                // none while an item is carried.
                graphics.m_280557_(f_96547_, slot.m_7993_().m_41786_(), mouseX, mouseY);
            }
        }
    }
}
