/*
 * Holds a two-slot container for a blade and a core next to the player's inventory. When m_6877_
 * runs, it hands whatever is left in those two slots back to the player. Shift-moved stacks are
 * routed by item type. The two cost helpers scale a price by a multiplier and round it to two
 * decimals. HammerPressPacket reads this menu's container and compares the player's balance with
 * costMul before it reforges.
 */
package ru.welmevel.omegablacksmith.core.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;

import org.jetbrains.annotations.NotNull;

import ru.welmevel.omegablacksmith.core.item.ReforgeCoreItem;
import ru.welmevel.omegablacksmith.core.registries.MenuRegistry;

public class BlacksmithMenu extends AbstractContainerMenu {
    /**
     * m_7648_ routes TieredItem stacks to index 0 and ReforgeCoreItem stacks to index 1, and
     * HammerPressPacket reads the slots at these same indices; each menu instance has its own
     * pair.
     */
    public final SimpleContainer container = new SimpleContainer(2);
    /**
     * Base price before the player's multiplier is applied; for example, a multiplier of 1.25
     * gives costMul 100.0.
     */
    public static final double defaultCost = 80.0;

    /**
     * The buf argument is not read. Slots are passed to m_38897_ in a fixed order that m_7648_
     * relies on: menu indices 0–1 are the container, 2–28 the 27 main inventory slots and 29–37
     * the hotbar.
     */
    public BlacksmithMenu(int id, @NotNull Inventory playerInventory, FriendlyByteBuf buf) {
        super(MenuRegistry.OMEGA_BLACKSMITH_MENU.get(), id);

        // Слоты: клинок и ядро
        this.m_38897_(new Slot(container, 0, 19, 52));
        this.m_38897_(new Slot(container, 1, 44, 52));

        // Основной инвентарь игрока
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices here start at 9 because indices 0–8 are the hotbar slots added
                // below; for example, row 1, col 2 maps to inventory index 20, drawn at x 44, y
                // 102.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Хотбар
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public void m_6877_(@NotNull Player player) {
        // For each slot where m_41619_ is false, the slot is first set to ItemStack.f_41583_ and
        // then a copy of its former stack is handed to the player, so the item is not left behind
        // in the container.
        for (int i = 0; i < container.m_6643_(); ++i) {
            ItemStack stackInSlot = container.m_8020_(i);
            if (!stackInSlot.m_41619_()) {
                container.m_6836_(i, ItemStack.f_41583_);
                ItemStack toReturn = stackInSlot.m_41777_();
                if (player instanceof ServerPlayer serverPlayer) {
                    // A server player gets the copy through m_150109_().m_36054_ first; if that
                    // reports false, or toReturn is not m_41619_ afterwards, the copy goes to
                    // m_36176_ instead.
                    boolean added = serverPlayer.m_150109_().m_36054_(toReturn);
                    if (!added || !toReturn.m_41619_()) {
                        serverPlayer.m_36176_(toReturn, false);
                    }
                } else {
                    // Any other player object takes this branch and the copy goes straight to
                    // m_36176_.
                    player.m_36176_(toReturn, false);
                }
            }
        }
        super.m_6877_(player);
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return original;
        ItemStack stack = slot.m_7993_();
        original = stack.m_41777_();
        if (index >= 2) {
            if (stack.m_41720_() instanceof TieredItem) {
                // Если это инструмент/оружие, пытаемся положить в слот 0
                if (!m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
            } else if (stack.m_41720_() instanceof ReforgeCoreItem) {
                // Если это ядро, пытаемся положить в слот 1
                if (!m_38903_(stack, 1, 2, false)) return ItemStack.f_41583_;
            } else {
                // Все остальные предметы перемещаем между хотбаром и основным инвентарем
                if (index < 29) {
                    // End bounds are exclusive: 29 up to 38 covers hotbar indices 29–37, and 2 up
                    // to 29 covers main inventory indices 2–28.
                    if (!m_38903_(stack, 29, 38, false)) return ItemStack.f_41583_;
                } else if (!m_38903_(stack, 2, 29, false)) return ItemStack.f_41583_;
            }            //если это сам блэкмит верстак то есть index < 2, то пытаемся переместить в любой слот
        } else if (!m_38903_(stack, 2, 38, true)) return ItemStack.f_41583_;
        // After a move, the source slot is set to f_41583_ if the remaining stack is m_41619_;
        // otherwise m_6654_ is called on it.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Returns true for every player.
        return true;
    }


    /**
     * Multiplies defaultCost in double precision and rounds to cents. For example, mul 1.23456
     * gives raw 98.7648, which becomes 9876 after rounding and is returned as 98.76.
     */
    public float costMul(float mul) {
        // Возвращаем стоимость с округлением до двух знаков после запятой
        double raw = defaultCost * mul;
        return Math.round(raw * 100.0) / 100.0F;
    }

    /**
     * Same rounding as costMul, but with a caller-supplied base and all arithmetic in float. For
     * example, cost 50 and mul 1.5 give 7500 after rounding and return 75.0; being static, it
     * needs no menu.
     */
    public static float defCostMul(float cost, float mul) {
        // Возвращаем стоимость с округлением до двух знаков после запятой
        float raw = cost * mul;
        return Math.round(raw * 100.0f) / 100.0f;
    }
}
