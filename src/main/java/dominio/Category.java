package dominio;

public class Category {

	private Integer id;
	private String name;
	/** Índice del icono de color de com.allerex.J.CategoryIcons, o null. */
	private Integer color;

	public Category(Integer id, String name, Integer color) {
		this.id = id;
		this.name = name;
		this.color = color;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getColor() {
		return color;
	}
}
