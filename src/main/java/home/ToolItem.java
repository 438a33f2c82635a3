package home;

/**
 * One tool as the screens show it: its service id, icon, pressed-state background, title and description
 * (resource ids).
 */
public record ToolItem(String id, int icon, int pressedBackground, int title, int description) {
}
