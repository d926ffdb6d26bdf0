/*
 * Holds one favorite_item row as an immutable value whose seven fields mirror the table's columns
 * and are set once by the constructor. Equality, hashing and the text form each use all seven
 * fields, so two entities built from the same row values compare equal and hash alike.
 */
package app.favorite;

import util.NullChecks;
import java.util.Objects;

public final class FavoriteItemEntity {
    public final int frameCount;
    public final int frameIsCustom;
    public final int framePos;
    public final int framePro;
    public final String frameCategory;
    public final String frameName;
    public final int id;

    public FavoriteItemEntity(int id, String frameName, String frameCategory, int framePro, int frameCount, int framePos, int frameIsCustom) {
        NullChecks.checkParameter("frameName", frameName);
        NullChecks.checkParameter("frameCategory", frameCategory);
        this.id = id;
        this.frameName = frameName;
        this.frameCategory = frameCategory;
        this.framePro = framePro;
        this.frameCount = frameCount;
        this.framePos = framePos;
        this.frameIsCustom = frameIsCustom;
    }

    @Override
    public boolean equals(Object object) {
        // Compares the fields one by one and stops at the first difference. A null argument fails
        // the instanceof test and gives false.
        if (this == object) {
            return true;
        } else if (!(object instanceof FavoriteItemEntity)) {
            return false;
        } else {
            FavoriteItemEntity other = (FavoriteItemEntity)object;
            if (this.id != other.id) {
                return false;
            } else if (!Objects.equals(this.frameName, other.frameName)) {
                return false;
            } else if (!Objects.equals(this.frameCategory, other.frameCategory)) {
                return false;
            } else if (this.framePro != other.framePro) {
                return false;
            } else if (this.frameCount != other.frameCount) {
                return false;
            } else if (this.framePos != other.framePos) {
                return false;
            }
            return this.frameIsCustom == other.frameIsCustom;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in wrapping int arithmetic as (((((id·31 + name
        // hash)·31 + category hash)·31 + pro)·31 + count)·31 + pos)·31 + isCustom, covering the
        // same fields that equals compares.
        return (((((this.frameCategory.hashCode() + (this.frameName.hashCode() + this.id * 31) * 31) * 31 + this.framePro) * 31 + this.frameCount) * 31 + this.framePos) * 31 + this.frameIsCustom);
    }

    @Override
    public String toString() {
        // For id 3, name a, category b, pro 0, count 2, pos 1 and isCustom 0, this builds
        // "FavoriteItemEntity(id=3, frameName=a, frameCategory=b, framePro=0, frameCount=2,
        // framePos=1, frameIsCustom=0)".
        StringBuilder builder = new StringBuilder("FavoriteItemEntity(id=");
        builder.append(this.id);
        builder.append(", frameName=");
        builder.append(this.frameName);
        builder.append(", frameCategory=");
        builder.append(this.frameCategory);
        builder.append(", framePro=");
        builder.append(this.framePro);
        builder.append(", frameCount=");
        builder.append(this.frameCount);
        builder.append(", framePos=");
        builder.append(this.framePos);
        builder.append(", frameIsCustom=");
        return builder.append(this.frameIsCustom).append(")").toString();
    }
}
