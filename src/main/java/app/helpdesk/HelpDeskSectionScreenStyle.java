/*
 * An immutable value that holds one int end icon. Equality and the hash both rest on that int
 * alone, so two styles with the same endIcon are interchangeable as keys or remembered values.
 */
package app.helpdesk;

public final class HelpDeskSectionScreenStyle {
   private final int endIcon;

   public HelpDeskSectionScreenStyle(int endIcon) {
      this.endIcon = endIcon;
   }

   public final int getEndIcon() {
      return this.endIcon;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HelpDeskSectionScreenStyle)) {
         return false;
      } else {
         HelpDeskSectionScreenStyle style = (HelpDeskSectionScreenStyle)other;
         return this.endIcon == style.endIcon;
      }
   }

   @Override
   public int hashCode() {
      // Returning the int itself keeps the hash consistent with equals, which compares only
      // endIcon.
      return this.endIcon;
   }

   @Override
   public String toString() {
      return "HelpDeskSectionScreenStyle(endIcon=" + this.endIcon + ")";
   }
}
