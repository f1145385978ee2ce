package game.shooting.chicken.shoot.blaster.alien.invaders.shooter.resources;

public final class R {

    public static final class drawable {
        public static final int small_icon=0x7f020032 ;
    }
}
